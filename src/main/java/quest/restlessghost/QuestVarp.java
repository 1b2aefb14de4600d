/*
 * Numeric ids of the varps that hold each listed quest's stage. RuneMysteriesTask reads its stage
 * through getId.
 */
package quest.restlessghost;

/**
 * The varps that hold a quest's progress.
 */
public enum QuestVarp
{
	QUEST_PIRATES_TREASURE(71),
	QUEST_ROMEO_AND_JULIET(144),
	QUEST_WITCHS_POTION(67),
	QUEST_DWARF_CANNON(0),
	QUEST_IMP_CATCHER(160),
	QUEST_PRINCE_ALI_RESCUE(273),
	QUEST_SHEEP_SHEARER(179),
	QUEST_THE_RESTLESS_GHOST(107),
	QUEST_RUNE_MYSTERIES(63);

	private final int id;

	QuestVarp(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}
