// Stand-in for the Egame pay SDK's listener, not rebuilt.
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
	void exit();

	void cancel();
}
