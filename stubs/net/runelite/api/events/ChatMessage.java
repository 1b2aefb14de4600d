// Stand-in for the game client's API: a message in the chat box.
package net.runelite.api.events;

import lombok.Value;

@Value
public class ChatMessage
{
	String message;
}
