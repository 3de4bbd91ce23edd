/*
 * Wraps a BotService as a Runnable whose every run calls checkNotices once.
 */
package unnamed;

import com.miletra.ckd.service.BotService;

public class BotServiceRunner implements Runnable {
	final BotService service;

	public BotServiceRunner(BotService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.checkNotices();
	}
}
