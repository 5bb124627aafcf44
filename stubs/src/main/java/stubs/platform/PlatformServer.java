package stubs.platform;

import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.Endpoint;
import javax.xml.ws.handler.Handler;

/**
 * Stand-in for the document exchange platform: publishes its seven SOAP services on this machine,
 * at http://localhost:PORT/NAME, over an in-memory store that starts with the documents of
 * documents.xml. The port is the first argument, else the system property platform.port, else
 * 8090.
 */
public class PlatformServer {

    private final List<Endpoint> endpoints = new ArrayList<Endpoint>();

    private final DocumentStore store = new DocumentStore();

    public PlatformServer(int port) throws Exception {
        store.load("documents.xml");
        String base = "http://localhost:" + port + "/";
        publish(base + "ViewRequest", new ViewPort(store));
        publish(base + "StatusRequest", new StatusPort(store));
        publish(base + "QueryRequest", new QueryPort(store));
        publish(base + "OrderResponse", new OrderResponsePort(store));
        publish(base + "AttachedDocument", new AttachedDocumentPort(store));
        publish(base + "Invoice", new InvoicePort(store));
        Endpoint retrieve = Endpoint.create(new RetrievePort(store));
        List<Handler> handlers = new ArrayList<Handler>();
        handlers.add(new FileAttachmentHandler());
        retrieve.getBinding().setHandlerChain(handlers);
        retrieve.publish(base + "RetrieveRequest");
        endpoints.add(retrieve);
    }

    private void publish(String address, Object port) {
        endpoints.add(Endpoint.publish(address, port));
    }

    public void stop() {
        for (Endpoint endpoint : endpoints) {
            endpoint.stop();
        }
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("platform.port", "8090"));
        new PlatformServer(port);
        System.out.println("Platform stand-in listening on http://localhost:" + port + "/");
    }
}
