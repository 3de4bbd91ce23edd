/*
 * Runs the activity's submitFeedback on the thread started by SendClickListener.
 */
package unnamed;

class SendSubmitRunnable implements Runnable {

	final SendClickListener owner;

	SendSubmitRunnable(SendClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.submitFeedback();
	}

}
