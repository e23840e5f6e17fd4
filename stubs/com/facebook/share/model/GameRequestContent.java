// Stand-in for the Facebook SDK's com.facebook.share.model.GameRequestContent: a game request to
// send.
package com.facebook.share.model;

/**
 * Every builder setter drops its value, so built content carries nothing, unlike the real class.
 */
public final class GameRequestContent {
	public enum ActionType {
		SEND, ASKFOR, TURN
	}

	public enum Filters {
		APP_NON_USERS
	}

	private GameRequestContent(Builder b) {
	}

	public static final class Builder {
		public Builder() {
		}

		public Builder setMessage(String message) {
			return this;
		}

		public Builder setTo(String to) {
			return this;
		}

		public Builder setTitle(String title) {
			return this;
		}

		public Builder setData(String data) {
			return this;
		}

		public Builder setActionType(ActionType actionType) {
			return this;
		}

		public Builder setObjectId(String objectId) {
			return this;
		}

		public Builder setFilters(Filters filters) {
			return this;
		}

		public GameRequestContent build() {
			return new GameRequestContent(this);
		}
	}
}
