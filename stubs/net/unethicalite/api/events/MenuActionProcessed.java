// Stand-in for the game client's API: a menu action that the client has sent to the game.
package net.unethicalite.api.events;

import lombok.Value;

@Value
public class MenuActionProcessed
{
	String option;
	String target;
}
