/*
 * Callback that gets either the read IdCardInfo or an error code with its message.
 */
package cc.cytano;

public interface IDCardCallback {

	public void onGetInfoSuccess(IdCardInfo info);
	
	public void onError(int err, String errString);

}
