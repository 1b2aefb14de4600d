// Stand-in for the game client's API: does the client's part for the plug-in and no more.
// Reads a world file, builds the client's injector and the plug-in's child injector, starts the plug-in,
// posts the world's events, runs the given ticks, stops it, prints the overlay's lines and writes the overlay to a PNG.
// Usage: StandInLauncher <world file> <overlay png>
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.quest.SquireQuester;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import lombok.Getter;

import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Projectile;
import net.runelite.api.Quest;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.ConfigButtonClicked;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.client.Static;

@Getter
public class StandInLauncher
{
	// A game tick lasts 600 ms in the game; the stand-in's are short
	private static final int TICK_MILLIS = 100;

	private final Client client = new Client();
	private final EventBus eventBus = new EventBus();
	private final ConfigManager configManager = new ConfigManager();
	private final OverlayManager overlayManager = new OverlayManager();
	private final List<Object> events = new ArrayList<>();
	private final SquireQuester plugin = new SquireQuester();
	private int ticks;
	private BufferedImage overlayImage;
	private final List<String> overlayText = new ArrayList<>();

	/**
	 * Sets up the game state from the world's facts, one a line, then the injectors.
	 */
	public StandInLauncher(List<String> world)
	{
		world.stream().map(String::trim).filter(line -> !line.isEmpty() && !line.startsWith("#")).forEach(this::read);
		Injector clientInjector = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
			binder.requestStaticInjection(Static.class);
		});
		clientInjector.createChildInjector(binder ->
		{
			binder.bind(SquireQuester.class).toInstance(plugin);
			binder.install(plugin);
		});
	}

	// "<kind> <number or word>... | <text> | <text>"
	private void read(String line)
	{
		String[] parts = line.split("\\s*\\|\\s*", -1);
		String[] words = parts[0].trim().split("\\s+");
		int[] n = Arrays.stream(words).skip(1).filter(word -> word.matches("-?\\d+")).mapToInt(Integer::parseInt).toArray();
		String text = parts.length > 1 ? parts[1] : "";
		List<String> actions = parts.length > 2 ? List.of(parts[2].split(",")) : List.of();
		switch (words[0])
		{
			case "config":
				configManager.setConfiguration(words[1], words[2], words[3]);
				break;
			case "player":
				client.getLocalPlayer().setWorldLocation(new WorldPoint(n[0], n[1], n[2]));
				break;
			case "animation":
				client.getLocalPlayer().setAnimation(n[0]);
				break;
			case "interacting":
				client.getLocalPlayer().setInteracting(firstNpc(n[0]));
				break;
			case "varp":
				client.getVarps().put(n[0], n[1]);
				break;
			case "varbit":
				client.getVarbits().put(n[0], n[1]);
				break;
			case "quest":
				client.getQuestStates().put(Quest.valueOf(words[1]).getId(), n[0]);
				break;
			case "inventory":
				client.getInventory().add(new Item(n[0], text, n[1]));
				break;
			case "equipment":
				client.getEquipment().add(new Item(n[0], text, 1));
				break;
			case "bank":
				client.getBank().add(new Item(n[0], text, n[1]));
				break;
			case "npc":
				NPC npc = new NPC(n[0], text, new WorldPoint(n[1], n[2], n[3]), actions);
				npc.setDead(parts[0].contains(" dead"));
				npc.setInteracting(parts[0].contains(" attacking") ? client.getLocalPlayer() : null);
				client.getNpcs().add(npc);
				break;
			case "other-player":
				client.getPlayers().add(new Player(text, new WorldPoint(n[0], n[1], n[2])));
				break;
			case "object":
				client.getTileObjects().add(new TileObject(n[0], text, new WorldPoint(n[1], n[2], n[3]), actions));
				break;
			case "ground":
				client.getTileItems().add(new TileItem(n[0], text, new WorldPoint(n[1], n[2], n[3])));
				break;
			case "dialog":
				client.setDialogOpen(true);
				client.setDialogContinue(words[1].equals("continue"));
				client.getDialogOptions().addAll(words[1].equals("options") ? Arrays.asList(parts).subList(1, parts.length) : List.of());
				break;
			case "widget":
				String path = Arrays.stream(n).mapToObj(String::valueOf).reduce((a, b) -> a + "." + b).orElseThrow();
				client.getWidgets().put(path, new Widget(path, text, actions.toArray(new String[0])));
				break;
			case "hint":
				client.setHintArrowPoint(new WorldPoint(n[0], n[1], n[2]));
				break;
			case "hint-npc":
				client.setHintArrowNpc(firstNpc(n[0]));
				break;
			case "hitpoints":
				client.setHitpoints(n[0]);
				break;
			case "open":
				open(words[1]);
				break;
			case "trade":
				client.setTradeScreen(n[0]);
				break;
			case "home-teleport-cooldown":
				client.setHomeTeleportOnCooldown(true);
				break;
			case "autocast":
				client.setAutoCasting(true);
				break;
			case "chat":
				events.add(new ChatMessage(text));
				break;
			case "button":
				events.add(new ConfigButtonClicked(text, parts[2]));
				break;
			case "projectile":
				events.add(new ProjectileSpawned(new Projectile(n[0])));
				break;
			case "graphics":
				events.add(new GraphicsObjectCreated(new GraphicsObject(n[0], new LocalPoint(n[1], n[2]))));
				break;
			case "ticks":
				ticks = n[0];
				break;
			default:
				throw new IllegalArgumentException("Unknown fact: " + line);
		}
	}

	private void open(String screen)
	{
		switch (screen)
		{
			case "bank":
				client.setBankOpen(true);
				break;
			case "shop":
				client.setShopOpen(true);
				break;
			case "production":
				client.setProductionOpen(true);
				break;
			case "input":
				client.setEnterInputOpen(true);
				break;
			default:
				throw new IllegalArgumentException("Unknown screen: " + screen);
		}
	}

	private NPC firstNpc(int id)
	{
		return client.getNpcs().stream().filter(npc -> npc.getId() == id).findFirst().orElseThrow();
	}

	public void start() throws Exception
	{
		// Here the plug-in is registered before startUp, and all of this runs on the calling
		// thread. The client runs startUp on the Swing event thread and registers the plug-in
		// afterwards.
		eventBus.register(plugin);
		((Plugin) plugin).startUp();
	}

	public void postEvents()
	{
		events.forEach(eventBus::post);
	}

	public void tick(int count) throws InterruptedException
	{
		for (int i = 0; i < count; i++)
		{
			client.tick();
			Thread.sleep(TICK_MILLIS);
		}
	}

	public void stop() throws Exception
	{
		((Plugin) plugin).shutDown();
		eventBus.unregister(plugin);
	}

	// Draws the overlays as the client shows them, one under another
	private BufferedImage drawOverlays()
	{
		BufferedImage canvas = new BufferedImage(400, 300, BufferedImage.TYPE_INT_ARGB);
		int width = 1;
		int height = 0;
		// Each overlay's position is ignored here, and the overlays stack downwards from the
		// top-left corner in the order they were added; the client places each overlay by its
		// position.
		for (Overlay overlay : overlayManager.getOverlays())
		{
			Graphics2D graphics = canvas.createGraphics();
			graphics.translate(0, height);
			Dimension size = overlay.render(graphics);
			graphics.dispose();
			if (overlay instanceof OverlayPanel)
			{
				overlayText.addAll(((OverlayPanel) overlay).getPanelComponent().getDrawnLines());
			}
			width = Math.max(width, size.width);
			height += size.height;
		}
		return canvas.getSubimage(0, 0, width, Math.max(height, 1));
	}

	/**
	 * The client's part: start the plug-in, post the world's events, run its ticks, draw the overlay, stop.
	 */
	public void run() throws Exception
	{
		start();
		postEvents();
		tick(ticks);
		overlayImage = drawOverlays();
		stop();
	}

	public static void main(String[] args) throws Exception
	{
		StandInLauncher launcher = new StandInLauncher(Files.readAllLines(Path.of(args[0])));
		launcher.run();
		launcher.overlayText.forEach(line -> System.out.println("Overlay | " + line));
		ImageIO.write(launcher.overlayImage, "png", new File(args[1]));
	}
}
