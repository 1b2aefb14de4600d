/*
 * Conditions link into a tree through their parent. test reads the live client, and label and text
 * can be changed after creation.
 */
package quest.restlessghost;

import net.runelite.api.Client;

/**
 * A named, labelled check on the client's state, nested under a parent.
 */
public interface Condition
{
	boolean test(Client client);

	boolean isEnabled();

	String getName();

	String getLabel();

	void setLabel(String label);

	String getText();

	void setText(String text);

	Condition getParent();

	void setParent(Condition parent);
}
