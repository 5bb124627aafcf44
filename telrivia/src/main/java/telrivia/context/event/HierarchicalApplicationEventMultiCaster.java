/*
 * Delivery goes from multicastEvent through a per-thread check of the last event this multicaster
 * handled, then to its own listeners through the superclass, and then, for matching event types,
 * to each child's multicastEvent. setApplicationContext must run before afterPropertiesSet,
 * because the parent lookup reads the context. Children register only themselves with their direct
 * parent, so deeper levels are reached by each child forwarding in turn.
 */
package telrivia.context.event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.event.ApplicationEventMulticaster;
import org.springframework.context.event.SimpleApplicationEventMulticaster;

/**
 * An event multicaster that forwards events to the multicasters of child contexts.
 *
 * After its properties are set, it registers itself as a child of the
 * "applicationEventMulticaster" bean of the parent context, if that bean
 * is also a HierarchicalApplicationEventMultiCaster.
 *
 * Events that are instances of one of the classes in propagatedEvents
 * are forwarded to all registered children.
 */
public class HierarchicalApplicationEventMultiCaster
		extends SimpleApplicationEventMulticaster
		implements InitializingBean, ApplicationContextAware {

	// per thread: the last event handled by each multicaster, to avoid handling it twice
	private final static ThreadLocal lastEventsHolder = new ThreadLocal();

	/**
	 * Read only by the parent lookup that runs from afterPropertiesSet.
	 */
	private ApplicationContext applicationContext;

	/**
	 * When this is null, no event is forwarded to children.
	 */
	private Class[] propagatedEvents = null;

	/**
	 * Filled by child multicasters during their afterPropertiesSet, and visited in registration
	 * order when forwarding.
	 */
	private Collection children = new ArrayList();

	public void setApplicationContext(ApplicationContext applicationContext) {
		this.applicationContext = applicationContext;
	}

	public void setPropagatedEvents(Class[] propagatedEvents) {
		this.propagatedEvents = propagatedEvents;
	}

	private void registerChild(
			ApplicationEventMulticaster applicationEventMultiCaster) {

		children.add(applicationEventMultiCaster);
	}

	public void afterPropertiesSet() {

		HierarchicalApplicationEventMultiCaster parentApplicationEventMultiCaster = getParentApplicationEventMultiCaster();

		if (parentApplicationEventMultiCaster != null) {

			parentApplicationEventMultiCaster.registerChild(this);
		}
	}

	private HierarchicalApplicationEventMultiCaster getParentApplicationEventMultiCaster() {

		// Only the direct parent context is checked, and getBean may create the parent's
		// multicaster if it does not exist yet.
		if ((applicationContext.getParent() != null)
				&& (applicationContext.getParent().containsBean(
						"applicationEventMulticaster"))) {

			Object parentApplicationEventMultiCaster = applicationContext
					.getParent().getBean("applicationEventMulticaster");

			if (parentApplicationEventMultiCaster instanceof HierarchicalApplicationEventMultiCaster) {

				return (HierarchicalApplicationEventMultiCaster) parentApplicationEventMultiCaster;
			}
		}

		return null;
	}

	public void multicastEvent(ApplicationEvent event) {

		// If the same event object comes back to this multicaster on the same thread, for example
		// after a child context passes it up to its parent and the parent propagates it down
		// again, it is ignored.
		if (!hasHandledEvent(event)) {

			handleEvent(event);

			if (isPropagatedEvent(event)) {

				propagateEvent(event);
			}
		}
	}

	private boolean hasHandledEvent(ApplicationEvent event) {

		Map lastEvents = (Map) lastEventsHolder.get();

		// The comparison is by identity, and only the most recent event per multicaster is
		// remembered, so an equal but distinct event, or an older one arriving after a newer one,
		// is handled again.
		if ((lastEvents != null) && (event == lastEvents.get(this))) {

			return true;
		}

		return false;
	}

	private void handleEvent(ApplicationEvent event) {

		// The event is saved before delivery so that, if listener work leads the same event back
		// here during super.multicastEvent, the guard already sees it.
		saveLastEvent(event);

		super.multicastEvent(event);
	}

	private void saveLastEvent(ApplicationEvent event) {

		Map lastEvents = (Map) lastEventsHolder.get();

		if (lastEvents == null) {

			// The map is weak on its multicaster keys, so a discarded multicaster is not kept
			// alive by the map, while the stored event stays referenced until it is replaced.
			lastEvents = new WeakHashMap();

			lastEventsHolder.set(lastEvents);
		}

		lastEvents.put(this, event);
	}

	private boolean isPropagatedEvent(ApplicationEvent event) {

		if (propagatedEvents == null) {

			return false;
		}

		for (int i = 0; i < propagatedEvents.length; i++) {

			// isInstance is used, so subclasses of a listed event class also propagate.
			if (propagatedEvents[i].isInstance(event)) {

				return true;
			}
		}

		return false;
	}

	private void propagateEvent(ApplicationEvent event) {

		Iterator iter = children.iterator();

		// Each child applies its own duplicate check and propagation, so forwarding recurses down
		// the hierarchy.
		while (iter.hasNext()) {

			((ApplicationEventMulticaster) iter.next()).multicastEvent(event);
		}
	}
}
