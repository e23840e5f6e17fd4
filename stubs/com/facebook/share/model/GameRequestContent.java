// Stand-in for the Facebook SDK's com.facebook.share.model.GameRequestContent: a game request to
// send.
package com.facebook.share.model;

public final class GameRequestContent {
	public enum ActionType {
		SEND, ASKFOR, TURN
	}

	public enum Filters {
		APP_NON_USERS
	}

	private final String message;
	private final String to;
	private final String title;
	private final String data;
	private final ActionType actionType;
	private final String objectId;
	private final Filters filters;

	private GameRequestContent(Builder b) {
		this.message = b.message;
		this.to = b.to;
		this.title = b.title;
		this.data = b.data;
		this.actionType = b.actionType;
		this.objectId = b.objectId;
		this.filters = b.filters;
	}

	public static final class Builder {
		private String message;
		private String to;
		private String title;
		private String data;
		private ActionType actionType;
		private String objectId;
		private Filters filters;

		public Builder() {
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setTo(String to) {
			this.to = to;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setData(String data) {
			this.data = data;
			return this;
		}

		public Builder setActionType(ActionType actionType) {
			this.actionType = actionType;
			return this;
		}

		public Builder setObjectId(String objectId) {
			this.objectId = objectId;
			return this;
		}

		public Builder setFilters(Filters filters) {
			this.filters = filters;
			return this;
		}

		public GameRequestContent build() {
			return new GameRequestContent(this);
		}
	}
}
