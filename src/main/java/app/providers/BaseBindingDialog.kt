/*
 * Base dialog whose onCreate drops the title and makes the window transparent, full-screen and
 * immersive, with hidden bars that a swipe brings back. It then inflates the subclass's
 * data-binding layout into the content view and posts an ActionRunnable onto its root. Subclasses
 * supply the layout id and the bindContent and initViews hooks. On first access, the view model is
 * built through ProviderFactory and cast to PrefsStore.
 */
package app.providers

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.dispatch.ActionRunnable
import app.recording.PrefsStore
import app.shared.AbstractAppModule
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.core.view.WindowInsetsControllerCompat

/**
 * The style resource id passed to AppCompatDialog is used as given; onCreate is final, so subclasses
 * supply getLayoutId and the abstract hooks.
 */
abstract class BaseBindingDialog<B : ViewDataBinding>(context: Context) : AppCompatDialog(context, 2132017167) {

    /**
     * This is assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B
    val viewModel: PrefsStore by lazy { ProviderFactory(context, 0).invoke() as PrefsStore }

    abstract fun getLayoutId(): Int

    abstract fun bindContent(binding: B)

    abstract fun initViews()

    final override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before any content is added, which is why this call
        // comes ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = Color.TRANSPARENT
            AbstractAppModule.setLightStatusBar(this, false)
            val controller = WindowInsetsControllerCompat(this, decorView)
            controller.isAppearanceLightStatusBars = true
            controller.hide(2)
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val inflater = LayoutInflater.from(context)
        // With a null parent and attachToRoot set to false, the inflated root stays detached until
        // setContentView adds it.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false)
        setContentView(binding.root)
        // Posting queues the runnable on the UI thread, so it runs only after onCreate has
        // returned.
        binding.root.post(ActionRunnable(this, 20))
    }
}
