// Stand-in API server: the paths of the deep-search chat calls (deepsearch/SendChatStreamContinuation, ChatSendAction) (deep-search chat host (:8893, /v1/chat-messages, streamed)).
package stubserver;

final class DeepSearchChat {
    private DeepSearchChat() {
    }

    static void register(StubServer server) {
    }
}
