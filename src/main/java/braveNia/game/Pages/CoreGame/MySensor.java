/*
 * Registers a singleton as an accelerometer listener and stores the latest three axis readings in
 * X, Y and Z for other code to read. Registration starts only when isHaveSensor is called. That
 * call returns false when the sensor classes are missing or when registration fails or throws.
 */
package braveNia.game.Pages.CoreGame;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import braveNia.game.android.Static;

public class MySensor implements SensorEventListener{
	public static MySensor ins;
	public static MySensor getInstance(){
		if(ins == null) ins = new MySensor();
		return ins;
	}
	
	public static int LEFT = 0;
	public static int RIGHT = 1;
	public static int CENTER = 2;
	
	public static double scaleFactor = 1;
	public double X, Y, Z;
	public static int direction = 0;
	SensorManager sensorManager;
	
	/**
	 * Probes for the sensor classes by name. Error is caught as well, so a failed class load
	 * counts as unsupported.
	 */
	public boolean supportsMobileSensor() {
		boolean supported;
		try {
			Class.forName("android.hardware.SensorManager");
			Class.forName("android.hardware.SensorEventListener");
			supported = true;
		} catch (ClassNotFoundException e) {
			supported = false;
		} catch (Error e) {
			supported = false;
		}
		return supported;
	}
	
	/**
	 * The delivery rate is fixed at SENSOR_DELAY_GAME. If Static.App is null the call throws
	 * inside the try and returns false.
	 */
	public boolean isHaveSensor(int timeReceiveData){
		if (!supportsMobileSensor()) return false;
		try {
			sensorManager = (SensorManager) Static.App.getSystemService(Context.SENSOR_SERVICE);
			if (!sensorManager.registerListener(this,
        		sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
        		SensorManager.SENSOR_DELAY_GAME))
				return false;
        } catch (Exception e) {
        	e.printStackTrace();
        	return false;
        }
        return true;
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Events from other sensor types are ignored; values[0..2] are the x, y and z acceleration
		// axes.
		if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER){
			X = event.values[0];
			Y = event.values[1];
			Z = event.values[2];
		}
	}
}
