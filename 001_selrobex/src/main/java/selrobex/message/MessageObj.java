package selrobex.message;

/**
 * Messaggio per l'utente con il suo tipo.
 */
public class MessageObj {

    private final String message;
    private final MessageType messageType;

    public MessageObj(String message, MessageType messageType) {
        this.message = message;
        this.messageType = messageType;
    }

    public String getMessage() {
        return message;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    /**
     * @return 0 per INFO, 1 per WARNING, 2 per ERROR
     */
    public static int getMessageLevel(MessageType messageType) {
        return messageType.ordinal();
    }
}
