/*
 * Dialog click listener that opens another installed app. On any button it asks the owner's
 * context for the package manager's launch intent for the stored package name and starts that
 * activity.
 */
package app.util5;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public final class AppLaunchListener implements DialogInterface.OnClickListener {
  public final ActionHelper owner;
  public final String packageName;

  public AppLaunchListener(ActionHelper owner, String packageName) {
    super();
    this.owner = owner;
    this.packageName = packageName;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Context context = owner.context;
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
    // getLaunchIntentForPackage returns null when the package is not installed or has no launcher
    // entry, and the click then does nothing.
    if (intent != null) {
      context.startActivity(intent);
    }
  }
}
