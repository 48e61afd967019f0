/*
 * Callback carrying only an integer error code for a failed operation.
 */
package unnamed;

interface ResultCallback2 {
	void onError(final int errCode);
}
