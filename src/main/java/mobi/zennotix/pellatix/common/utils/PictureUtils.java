package mobi.zennotix.pellatix.common.utils;

public class PictureUtils {

	/**
	 * Returns the smaller value divided by the greater one, e.g. (400, 300) gives 0.75. A zero
	 * greaterValue yields infinity or NaN.
	 */
	public static double getRatio(double greaterValue, double smallerValue) {
		return smallerValue / greaterValue;
	}
}
