// Stand-in for Simple Facebook (a sign-in service that cannot be had here): only what FacebookAPI calls, no network.
package com.sromku.simple.fb.entities;

public class Score {
	public int score;

	public static class Builder {
		private final Score s = new Score();

		public Builder setScore(int score) {
			s.score = score;
			return this;
		}

		public Score build() {
			return s;
		}
	}
}
