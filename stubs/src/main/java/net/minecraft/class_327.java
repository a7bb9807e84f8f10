// Stand-in for the game's text renderer, not the real thing: the screen only hands it on.
package net.minecraft;

public final class class_327 {
}
