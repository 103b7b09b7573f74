/*
 * Holds one match level, starting at noAttempt, chosen from three static codes.
 */
package com.cs.ui.mdi;

class MatchInfo {
	int match = noAttempt;

	static int noAttempt = 0;
	static int yesAttemptForeign = 1;
	static int yesAttemptNative = 2;
}
