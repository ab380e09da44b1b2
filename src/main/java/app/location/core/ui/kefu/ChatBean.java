/*
 * Holds the service chat log that getChatList returns.
 */
package app.location.core.ui.kefu;

import java.util.List;

/**
 * The user's chat log, oldest first: {list:[{type, content}]}, type 1 the user, 2 the service.
 */
public class ChatBean {

    /**
     * Entries keep the reply's order, and KeFuChatAdapter shows them as they are.
     */
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private int type;
        private String content;

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }
    }
}
