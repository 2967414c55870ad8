package cn.cmgame.billing.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the billing SDK's GameInterface, a payment service that is not rebuilt here.
 * It holds only what the game calls. Billing answers unpaid unless a test's own call to
 * {@link #answerPaid(boolean)} says otherwise.
 */
public class GameInterface {
	/** Told whether a billing point was paid for. */
	public interface IPayCallback {
		void onResult(boolean paid, String billingIndex);
	}

	private static boolean paid = false;

	/** For tests only: what the next billing calls answer. */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public static void doBilling(Context context, String billingIndex, IPayCallback callback) {
		Log.i("GameInterface", "billing " + billingIndex + (paid ? ": paid" : ": unpaid"));
		callback.onResult(paid, billingIndex);
	}

	public static void viewMoreGames(Context context) {
		Log.i("GameInterface", "more games asked for");
	}
}
