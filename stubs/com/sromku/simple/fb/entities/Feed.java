// Stand-in for Simple Facebook (a sign-in service that cannot be had here): only what FacebookAPI calls, no network.
package com.sromku.simple.fb.entities;

public class Feed {
	public String message, name, caption, description, picture, link;

	public static class Builder {
		private final Feed feed = new Feed();

		public Builder setMessage(String s) {
			feed.message = s;
			return this;
		}

		public Builder setName(String s) {
			feed.name = s;
			return this;
		}

		public Builder setCaption(String s) {
			feed.caption = s;
			return this;
		}

		public Builder setDescription(String s) {
			feed.description = s;
			return this;
		}

		public Builder setPicture(String s) {
			feed.picture = s;
			return this;
		}

		public Builder setLink(String s) {
			feed.link = s;
			return this;
		}

		public Feed build() {
			return feed;
		}
	}
}
