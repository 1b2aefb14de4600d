/*
 * Each letter is drawn on its own from the lowercase alphabet, and the number is appended without
 * padding, so letters "qwertyx" and number 42 give "qwertyx42".
 */
package quest.restlessghost;

/**
 * Builds the display name typed on Tutorial Island's name screen.
 */
class NameGenerator
{
	private static final String LETTERS = "abcdefghijklmnopqrstuvwxyz";

	private NameGenerator()
	{

	}

	// Six to nine letters and up to three digits: at most the twelve characters a name may have
	public static String randomName()
	{
		StringBuilder name = new StringBuilder();
		int letters = RandomUtil.randomInRange(6, 9);
		for (int i = 0; i < letters; i++)
		{
			name.append(LETTERS.charAt(RandomUtil.randomInRange(0, LETTERS.length() - 1)));
		}
		return name.append(RandomUtil.randomInRange(0, 999)).toString();
	}
}
