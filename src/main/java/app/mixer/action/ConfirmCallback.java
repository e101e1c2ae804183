/*
 * Confirmation callback: onConfirm is required, onCancel does nothing unless overridden.
 */
package app.mixer.action;

public abstract class ConfirmCallback {
  public abstract void onConfirm();
  
  public void onCancel() { }
}
