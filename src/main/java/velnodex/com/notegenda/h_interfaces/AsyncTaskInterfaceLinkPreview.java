/*
 * Callback that receives an async task's result string and returns a string.
 */
package velnodex.com.notegenda.h_interfaces;

public interface AsyncTaskInterfaceLinkPreview
{
	String interfaceTaskResultData(String asyncTaskResultLink);
}
