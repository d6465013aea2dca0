package com.parse;

// Test helper: Parse's reset and retry delay are package-private. Each test's application initializes
// Parse again, so the previous set-up is undone after every test.
public class ParseTestHelper {

	public static void reset() {
		Parse.eventuallyQueue = null; // as Parse.destroy() does, but its queue's onDestroy fails here
		ParseCorePlugins.getInstance().reset();
		ParsePlugins.reset();
	}

	/**
	 * Lets a test against an unreachable server fail sooner.
	 */
	public static void setInitialRetryDelay(long millis) {
		ParseRequest.setDefaultInitialRetryDelay(millis);
	}
}
