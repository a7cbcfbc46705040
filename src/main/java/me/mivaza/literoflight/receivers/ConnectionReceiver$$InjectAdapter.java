package me.mivaza.literoflight.receivers;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.mivaza.literoflight.bus.EventBus;

public final class ConnectionReceiver$$InjectAdapter extends Binding<ConnectionReceiver> implements
		MembersInjector<ConnectionReceiver>, Provider<ConnectionReceiver> {
	private Binding<EventBus> bus;

	public ConnectionReceiver$$InjectAdapter() {
		// The false argument means not a singleton, so each get() builds a new receiver.
		super("me.mivaza.literoflight.receivers.ConnectionReceiver",
				"members/me.mivaza.literoflight.receivers.ConnectionReceiver", false,
				ConnectionReceiver.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	public void attach(Linker linker) {
		// The key must match the EventBus class name exactly, or the lookup fails.
		bus = (Binding<EventBus>) linker.requestBinding("me.mivaza.literoflight.bus.EventBus",
				ConnectionReceiver.class);
	}

	/**
	 * Used internally obtain dependency information, such as for cyclical
	 * graph detection.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Listed only as a members dependency because bus is a field, not a constructor argument.
		injectMembersBindings.add(bus);
	}

	/**
	 * Returns the fully provisioned instance satisfying this binding.
	 */
	@Override
	public ConnectionReceiver get() {
		ConnectionReceiver result = new ConnectionReceiver();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects any {@code Inject} annotated fields in the given instance,
	 * satisfying its' dependencies.
	 */
	@Override
	public void injectMembers(ConnectionReceiver object) {
		// attach() must run first, since bus stays null until then.
		object.bus = bus.get();
	}
}
