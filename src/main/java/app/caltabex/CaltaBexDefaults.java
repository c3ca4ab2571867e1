package app.caltabex;

import ir.lorvilor.www.meb_bank.model.input.InpChqTransfer;

/**
 * Static defaults for CaltaBexView hosts. Step numbers follow the paper cheque transfer's
 * StepsPagerAdapter, whose host uses these: 4 is the second code and 5 the last step.
 */
public abstract class CaltaBexDefaults {
	public static void goToPaymentStep(CaltaBexView view) {
		view.goToStep(5);
	}

	public static void goToConfirmStep(CaltaBexView view) {
		view.goToStep(4);
	}

	private static final String DEFAULT_DESCRIPTION = "";
	public static String getDefaultSubtitle(CaltaBexView view) {
		return DEFAULT_DESCRIPTION;
	}

	/**
	 * The title default is null, unlike the empty subtitle.
	 */
	private static final String DEFAULT_TITLE = null;

	public static String getDefaultTitle(CaltaBexView view) {
		return DEFAULT_TITLE;
	}

	private static final boolean DEFAULT_SKIP_FIRST_STEP = false;
	public static boolean isDefaultSkippable(CaltaBexView view) {
		return DEFAULT_SKIP_FIRST_STEP;
	}
	/**
	 * Always accepts.
	 */
	public static boolean validateTransfer(CaltaBexView view, InpChqTransfer inp) { return true; }
}
