/*
 * Implements DocumentFacade with no logic of its own, forwarding each call to one of four
 * field-injected services: views to ViewService, download and archive to RetrieveService, order
 * signing and existence checks to OrderService, status to StatusService.
 */
package eu.ec.digit.eptp.facade.document;

import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.retrieve.Retrieve;
import eu.ec.digit.epcs.domain.model.status.StatusResponse;
import eu.ec.digit.epcs.domain.model.view.View;
import eu.ec.digit.eptp.service.document.OrderService;
import eu.ec.digit.eptp.service.document.RetrieveService;
import eu.ec.digit.eptp.service.document.StatusService;
import eu.ec.digit.eptp.service.document.ViewService;

import org.springframework.beans.factory.annotation.Autowired;

public class DocumentFacadeImpl implements DocumentFacade {

	/**
	 * Field injection means an instance built outside the Spring container has null services and
	 * fails on its first call.
	 */
	@Autowired
	private ViewService viewService;

	@Autowired
	private RetrieveService retrieveService;

	@Autowired
	private OrderService orderService;

	@Autowired
	private StatusService statusService;

	@Override
	public View openView(final Document reference) {
		return viewService.openView(reference);
	}

	@Override
	public Retrieve download(final Document document) {
		// Download and archive share RetrieveService.read; the flag, false here and true in
		// archive, is the only difference between them.
		return retrieveService.read(document, false);
	}

	/**
	 * Reads the document with the archive flag set.
	 */
	@Override
	public void archive(final Document document) {
		// The returned Retrieve is discarded.
		retrieveService.read(document, true);
	}

	@Override
	public void signOrder(final Document reference, final boolean response,
			final String message) {
		orderService.signOrder(reference, response, message);
	}

	@Override
	public boolean isExist(final String id) {
		return orderService.isExist(id);
	}

	@Override
	public StatusResponse getStatus(final Document reference) {
		return statusService.getStatus(reference);

	}

}
