/*
 * isSupported returns false for HARDWARE, true for SOFTWARE, and a rule based on the inputs for
 * AUTOMATIC.
 */
package unnamed;

public enum RenderMode
{
	AUTOMATIC,
	HARDWARE,
	SOFTWARE;
	
	public boolean isSupported(int sdkInt, boolean penRecorded, int displayRotation) {
		// The switch uses ordinal values, so reordering the constants changes which mode gets
		// which rule.
		return switch(ordinal()) {
			case 1 -> false;
			case 2 -> true;
			default -> {
				if(penRecorded && sdkInt<28)
					yield true;
				if(displayRotation>4)
					yield true;
				// For example, SDK 27 with no pen and rotation 0 gives false, while SDK 25 gives
				// true.
				yield sdkInt<=25;
			}
		};
	}
}
