/*
 * Shows one modal dialog summarizing a list of messages: the texts are joined in list order with
 * no separator, and the icon reflects the highest level among them.
 */
package selrobex.message;

import java.util.List;

import javax.swing.JOptionPane;

public class MessageManager {

    public static void getMessageManager(List<MessageObj> errList) {
        String msgText = "";
        int messageLevel = 0;

        for (MessageObj msgObj : errList) {
            msgText = msgText + msgObj.getMessage();
            messageLevel = Math.max(messageLevel, MessageObj.getMessageLevel(msgObj.getMessageType()));
        }

        int messageType = -1;
        switch (messageLevel) {
            case 0:
                messageType = JOptionPane.INFORMATION_MESSAGE;
                break;
            case 1:
                messageType = JOptionPane.WARNING_MESSAGE;
                break;
            case 2:
                messageType = JOptionPane.ERROR_MESSAGE;
                break;
            // Levels outside 0 to 2 keep -1, which is JOptionPane.PLAIN_MESSAGE, so the dialog
            // shows no icon.
            default:
        }
        JOptionPane.showMessageDialog(null, msgText, "", messageType);
    }
}
