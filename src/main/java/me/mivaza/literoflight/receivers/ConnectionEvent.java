/*
 * Bus message saying whether the device counts as online; its status is fixed once built.
 */
package me.mivaza.literoflight.receivers;

public class ConnectionEvent {

	public enum Status {
		CONNECTED, DISCONNECTED
	}

	public final Status status;

	public ConnectionEvent(Status status) {
		this.status = status;
	}

}
