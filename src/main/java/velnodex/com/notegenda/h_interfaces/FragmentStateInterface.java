package velnodex.com.notegenda.h_interfaces;

/**
 * Callback invoked when a fragment's task completes; passes a String message to its holding activity.
 */
public interface FragmentStateInterface
{
	/**
	 * Each implementer defines what the returned String holds.
	 */
	String onComplete(String stringMessage);
}
