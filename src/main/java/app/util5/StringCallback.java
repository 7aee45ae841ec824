/*
 * Callback that receives a single string result.
 */
package app.util5;

public interface StringCallback {
  void onResult(String result);
}
