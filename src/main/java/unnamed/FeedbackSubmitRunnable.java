package unnamed;

/**
 * Sends the feedback off the UI thread; submitFeedback posts the server's outcome to the handler.
 */
class FeedbackSubmitRunnable implements Runnable {
    final FeedbackClickListener listener;

    FeedbackSubmitRunnable(FeedbackClickListener listener) {
        this.listener = listener;
    }

    public void run() {
    	listener.activity.submitFeedback();
    }
}
