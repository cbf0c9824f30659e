// Forge stand-in.
package net.minecraftforge.event;

public class GameShuttingDownEvent {
}
