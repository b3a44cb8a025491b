/*
 * Request body holding the send time, message list and meta for one post.
 */
package li.vin.my.app.net;

import java.util.List;

class InputTelemMessagesWrapper {

  Long timestamp;
  List<InputTelemMessage> messages;
  InputTelemMeta meta;

  List<InputTelemMessage> getMessages() {
    return messages;
  }
}
