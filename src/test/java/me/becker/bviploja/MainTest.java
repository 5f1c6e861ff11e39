package me.becker.bviploja;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	/**
	 * Lets Steve set shops and Alex teleport, then saves Steve's shop casa and his default shop at
	 * world 10.5 64 -3 with yaw 90 and pitch 45.
	 */
	static final String SHOPS = "perm Steve bviploja.set\nperm Alex bviploja.tp\ntp Steve world 10.5 64 -3 90 45\nSteve /setloja casa\nSteve /setloja\n";
	static final File CONFIG = new File("plugins/BVIPLoja/config.yml");
	
	@Before
	public void clean() {
		CONFIG.delete();
	}
	
	/**
	 * Only System.out is put back, and in finally, so a run that throws still restores it;
	 * System.in is simply replaced on the next call.
	 */
	static String run(String lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes("UTF-8")));
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try{
			Server.main(new String[0]);
		} finally{
			System.setOut(out);
		}
		return bytes.toString("UTF-8");
	}
	
	static int count(String text, String part) {
		// A limit of -1 keeps trailing empty pieces, so "aXbX" split on X gives three pieces and a
		// count of 2; part is a regex, hence the escaped brackets below.
		return text.split(part, -1).length - 1;
	}
	
	@Test
	public void teleportsToNamedShops() throws Exception {
		String out = run(SHOPS+"tp Steve world_nether 1 2 3 -90 10\nSteve /setloja mina\nAlex /loja Steve casa\nAlex /loja Steve mina\n");
		assertTrue(out.contains("Alex teleported to world 10.5 64.0 -3.0 90.0 45.0\n[Alex] Teleportado para a loja casa!"));
		assertTrue(out.contains("Alex teleported to world_nether 1.0 2.0 3.0 -90.0 10.0"));
	}
	
	@Test
	public void teleportsToDefaultShop() throws Exception {
		String out = run(SHOPS+"Alex /loja Steve\n");
		assertTrue(out.contains("Alex teleported to world 10.5 64.0 -3.0 90.0 45.0\n[Alex] Teleportado para a loja de Steve!"));
	}
	
	@Test
	public void deletesShops() throws Exception {
		String out = run(SHOPS+"perm Steve bviploja.del\nSteve /delloja casa\nSteve /delloja\nAlex /loja Steve casa\nAlex /loja Steve\n");
		assertTrue(out.contains("[Steve] Loja casa deletada!\n[Steve] Loja padrao deletada!\n[Alex] Loja nao encontrada!\n[Alex] Loja nao encontrada!"));
	}
	
	@Test
	public void keepsConfigAndShopsOverRestart() throws Exception {
		assertEquals(2, count(run(SHOPS), "Plugin Atualizado"));
		// Rewrites the saved message text, so the second run can only print "Sem loja" if messages
		// are read back from the config file.
		Files.write(CONFIG.toPath(), new String(Files.readAllBytes(CONFIG.toPath()), "UTF-8").replace("Loja nao", "Sem loja").getBytes("UTF-8"));
		String out = run("perm Alex bviploja.tp\nAlex /loja Steve casa\nAlex /loja Steve nada\n");
		assertTrue(out.contains("Alex teleported to world 10.5 64.0 -3.0 90.0 45.0\n"));
		assertTrue(out.contains("[Alex] Sem loja encontrada!"));
	}
	
	@Test
	public void refuses() throws Exception {
		// Lines without a player name run as the console, and three refusals of each kind are
		// expected: console use, Alex without permission, and unknown shops.
		String out = run("/setloja\n/loja Steve\n/delloja\nAlex /setloja\nAlex /loja Steve\nAlex /delloja\nperm Alex bviploja.tp\nperm Alex bviploja.del\nAlex /loja Nobody casa\nAlex /loja Nobody\nAlex /delloja casa\n");
		assertEquals(3, count(out, "\nComando nao executavel no console!"));
		assertEquals(3, count(out, "\\[Alex\\] Voce nao tem permissao!"));
		assertEquals(3, count(out, "\\[Alex\\] Loja nao encontrada!"));
	}
}
