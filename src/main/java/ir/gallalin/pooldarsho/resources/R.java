package ir.gallalin.pooldarsho.resources;

public final class R {
	private R() {};
}
