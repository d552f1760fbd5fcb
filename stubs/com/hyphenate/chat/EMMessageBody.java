// Local replacement of the chat SDK for this build: base of the message bodies (only text bodies
// exist here).
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
