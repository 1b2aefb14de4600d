// Stand-in for the game client's API: the chat dialog (open, can continue, options) and the amount input.
package net.unethicalite.api.widgets;

import java.util.Arrays;

import net.runelite.api.DialogOption;
import net.unethicalite.client.Static;

public final class Dialog
{
	private Dialog()
	{
	}

	public static boolean isOpen()
	{
		return Static.getClient().isDialogOpen();
	}

	public static boolean canContinue()
	{
		return Static.getClient().isDialogContinue();
	}

	public static boolean isViewingOptions()
	{
		return !Static.getClient().getDialogOptions().isEmpty();
	}

	// A blank or missing option matches nothing
	public static boolean hasOption(String option)
	{
		return option != null && !option.isEmpty() && Static.getClient().getDialogOptions().contains(option);
	}

	public static void chooseOption(int index)
	{
		Static.getClient().act("Choose option " + index, "dialog");
	}

	public static void chooseOption(String... options)
	{
		Static.getClient().act("Choose option " + Arrays.toString(options), "dialog");
	}

	public static void continueSpace()
	{
		Static.getClient().act("Continue", "dialog");
	}

	public static void invokeDialog(DialogOption... options)
	{
		Static.getClient().act("Invoke " + Arrays.toString(options), "dialog");
	}

	public static boolean isEnterInputOpen()
	{
		return Static.getClient().isEnterInputOpen();
	}

	public static void enterAmount(int amount)
	{
		Static.getClient().act("Enter amount", amount);
	}
}
