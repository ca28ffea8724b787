/*
 * Holds one pending action in a shared instance. initCommand stores the action and registers the
 * object as the instance. doCommand runs the action, logs any exception, then clears isAction and
 * the shared slot, so the next getInstance creates a fresh object.
 */
package braveNia.game.Pages.CoreGame;

public class Command {
	public static Command Instance = null;
	public static Command getInstance() {
		if (Instance == null)
			Instance = new Command();
		return Instance;
	}

	public boolean isAction;
	public Action action;

	public void initCommand(Action _action) {
		isAction = true;
		action = _action;
		Instance = this;
	}

	public void doCommand() {
		try {
			action.perform();
		} catch (Exception e) {
			e.printStackTrace();
		}
			isAction = false;
			Instance = null;
	}
}
