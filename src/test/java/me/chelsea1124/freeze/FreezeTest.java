/*
 * Runs the Freeze plugin end to end on the stub Server. Before each test a Server is built on a
 * fresh temporary plugins folder, which loads and enables the plugin and makes that Server the one
 * Bukkit returns; then Alice joins as an operator and Bob as a plain player. Steps are text lines
 * fed to Server.handle, which dispatches commands or fires events to the plugin's listeners. The
 * tests then check which events came back cancelled, where players stand, whether the config file
 * exists and the messages each sender kept.
 */
package me.chelsea1124.freeze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FreezeTest {
	/**
	 * A new temporary folder per test keeps each test's Freeze/config.yml apart from the others.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;
	private File config;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot());
		config = new File(folder.getRoot(), "Freeze/config.yml");
		run("join Alice op", "join Bob");
	}

	private void run(String... lines) {
		for (String line : lines) {
			server.handle(line);
		}
	}

	private void assertSent(String name, String... messages) {
		// Compares the whole list, so order and count matter, and passing no messages asserts the
		// player got none; each '&' becomes the section sign first.
		assertEquals(Arrays.stream(messages).map(m -> m.replace('&', '\u00a7')).toList(), server.getPlayer(name).getMessages());
	}

	private void assertCancelled(boolean cancelled, String... lines) {
		for (String line : lines) {
			// The line itself is the failure message, so a failure names the step that broke.
			assertEquals(line, cancelled, server.handle(line).isCancelled());
		}
	}

	@Test
	public void enableWritesDefaultConfigOnce() throws Exception {
		assertTrue(config.exists());
		assertEquals("\u00a7eFreeze has bean ENABLED!", Bukkit.getConsoleSender().getMessages().get(1));
		// A second Server on the same folder must keep this edited file, since the default is
		// copied only when none exists.
		Files.writeString(config.toPath(), "x: 1");
		new Server(folder.getRoot());
		assertEquals("x: 1", Files.readString(config.toPath()));
	}

	@Test
	public void freezeTogglesAndHoldsPlayer() {
		String[] lines = { "Bob pickup", "Bob drop", "Bob click", "Bob /panic", "Bob chat hi", "Bob break", "Bob interact", "Bob hit Alice", "Alice hit Bob" };
		// The lowercase name must still find Bob.
		run("Alice /freeze bob", "Bob move 3 65 3 90 10");
		assertEquals("0.5 64.0 0.5 90.0 10.0", server.getPlayer("Bob").getLocation().toString());
		assertCancelled(true, lines);
		// The nine lines give seven replies because neither hit line messages Bob; with the two
		// freeze notices he has nine in all.
		assertSent("Bob", "&cYou are frozen, Bob.", "&cDo not log out.", "&cNo pick-ups.", "&cNo drops.", "&cNo inventory.", "&cNo commands.",
				"&cNo chat.", "&cNo breaking.", "&cNo interacting.");
		run("Alice /freeze Bob", "Bob move 3 65 3 90 10");
		assertSent("Alice", "&bBob &ais frozen.", "&bBob &ais unfrozen.");
		assertEquals("3.0 65.0 3.0 90.0 10.0", server.getPlayer("Bob").getLocation().toString());
		assertCancelled(false, lines);
	}

	@Test
	public void panicTogglesHoldsPlayerAndTellsStaff() {
		run("Alice /panic");
		assertCancelled(true, "Alice move 3 64 3 0 0", "Alice hit Bob", "Bob hit Alice");
		assertEquals("0.0 64.0 0.0 0.0 0.0", server.getPlayer("Alice").getLocation().toString());
		run("Alice /panic");
		assertCancelled(false, "Alice move 3 64 3 0 0");
		assertSent("Alice", "&cPanic on.", "&cAlice panics.", "&aPanic off.", "&aAlice calmed down.");
		// Bob, who is not an operator, gets none of Alice's panic notices.
		assertSent("Bob");
	}

	@Test
	public void reloadReadsEditedOrDefaultConfig() throws Exception {
		// Keys left out of the edited file fall back to the bundled defaults.
		Files.writeString(config.toPath(), "reload-message: '&eDone'\nfreeze: {DropItemsOff: false}");
		run("Alice /freezereload", "Alice /freeze Bob");
		assertCancelled(false, "Bob drop");
		config.delete();
		run("Alice /freezereload");
		assertTrue(config.exists());
		// The first reply comes from the edited file, the last from the recreated default after
		// deletion.
		assertSent("Alice", "&eDone", "&bBob &ais frozen.", "&aReloaded.");
	}

	@Test
	public void commandsCheckPermissionSenderAndTarget() {
		run("Bob /freeze Alice", "Bob /panic", "Bob /freezereload", "console freeze Bob", "console panic", "Alice /freeze", "Alice /freeze Zed", "Alice /freeze alice");
		assertSent("Bob", "&cNo permission.", "&cNo permission.", "&cNo permission.");
		// Indices 3 and 4 hold the replies to the two console commands.
		assertEquals("[Your not a player, Your not a player]", Bukkit.getConsoleSender().getMessages().subList(3, 5).toString());
		assertSent("Alice", "&c/freeze <player>", "&cNot online.", "&cNot yourself.");
	}
}
