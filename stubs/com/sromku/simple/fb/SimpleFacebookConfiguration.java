// Stand-in for Simple Facebook (a sign-in service that cannot be had here): only what FacebookAPI calls, no network.
package com.sromku.simple.fb;

public class SimpleFacebookConfiguration {
	public String appId, namespace;
	public Permission[] permissions;

	public static class Builder {
		private final SimpleFacebookConfiguration conf = new SimpleFacebookConfiguration();

		public Builder setAppId(String appId) {
			conf.appId = appId;
			return this;
		}

		public Builder setNamespace(String namespace) {
			conf.namespace = namespace;
			return this;
		}

		public Builder setPermissions(Permission[] permissions) {
			conf.permissions = permissions;
			return this;
		}

		public SimpleFacebookConfiguration build() {
			return conf;
		}
	}
}
