package cn.garmetor.CBubble;

public class Hehe {
	private static Hehe instance = null;

	public static Hehe getInstance() {
		if (instance == null) {
			instance = new Hehe();
		}
		return instance;
	}

	public void order(CBubble context, String pay_code, IAPListener iap) {
		iap.onBillingFinish(true, pay_code);
	}
}
