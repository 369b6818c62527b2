/*
 * Registers as a SensorEventListener and turns each event into a rotation matrix, then into an
 * azimuth through SensorManager.getOrientation. The azimuth is smoothed as a sine and cosine pair,
 * turned into degrees, and passed to the listener only when it is new or has moved by a degree or
 * more. setChangeEventListener must come before start, since start and onSensorChanged call the
 * listener without a null check. stop unregisters the listener and clears lastBearing, so the next
 * reading is reported at once without smoothing.
 */
package com.dallevex.sdknavigation.navigation.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Compass: the heading of the device from magnetic north in degrees (0 to 360, clockwise),
 * from the rotation vector sensor, or from the accelerometer and magnetometer where there is
 * none. Headings are smoothed, and a change of less than a degree is not reported.
 */
public class MpBearingToNorthProvider implements SensorEventListener {

    /**
     * The fraction of the gap to the new reading taken at each event. With 0.15, a sine moving
     * from 0 toward 1 reads 0.15 after one event and about 0.28 after two.
     */
    private static final float SMOOTHING = 0.15f;

    private final SensorManager sensorManager;
    private final Sensor rotationSensor;
    private final Sensor accelerometer;
    private final Sensor magnetometer;
    private ChangeEventListener changeEventListener;

    private final float[] rotationMatrix = new float[9];
    private final float[] orientation = new float[3];
    /**
     * The latest accelerometer and magnetometer readings on the fallback path. Both must have
     * arrived before a matrix can be built, so early events of only one kind produce nothing.
     */
    private float[] gravity;
    private float[] geomagnetic;
    private double sin, cos;
    /**
     * NaN means nothing has been reported yet; onSensorChanged then seeds sin and cos without
     * smoothing and reports that reading.
     */
    private double lastBearing = Double.NaN;

    public interface ChangeEventListener {
        void onBearingChanged(double bearing);

        void onSonsorDetected(boolean isActive);
    }

    public MpBearingToNorthProvider(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public void setChangeEventListener(ChangeEventListener changeEventListener) {
        this.changeEventListener = changeEventListener;
    }

    /**
     * Registers for the sensors and tells the listener whether the device has a compass.
     */
    public void start() {
        boolean detected;
        if (rotationSensor != null) {
            // When a rotation vector sensor exists, only it is registered, and detected is what
            // registerListener returns.
            detected = sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_UI);
        } else {
            // The && chain short-circuits: if the accelerometer fails to register, the
            // magnetometer is never registered and detected is false.
            detected = accelerometer != null && magnetometer != null
                    && sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
                    && sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
        }
        changeEventListener.onSonsorDetected(detected);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
        lastBearing = Double.NaN;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            // The fused sensor gives orientation directly, so gravity and geomagnetic play no part
            // on this path.
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        } else {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // The values are cloned because the framework may reuse the event's array for
                // later events.
                gravity = event.values.clone();
            } else {
                geomagnetic = event.values.clone();
            }
            if (gravity == null || geomagnetic == null
                    || !SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) {
                // getRotationMatrix returns false when no matrix can be computed, for example in
                // free fall, and the event is then dropped.
                return;
            }
        }
        SensorManager.getOrientation(rotationMatrix, orientation);
        // The azimuth is in radians, from -π to π, with 0 toward magnetic north.
        double azimuth = orientation[0];
        // low-pass on the unit vector, so that 359 and 1 degrees average to 0
        if (Double.isNaN(lastBearing)) {
            sin = Math.sin(azimuth);
            cos = Math.cos(azimuth);
        } else {
            sin += SMOOTHING * (Math.sin(azimuth) - sin);
            cos += SMOOTHING * (Math.cos(azimuth) - cos);
        }
        // atan2 gives -180 to 180 degrees; adding 360 and taking the remainder maps this to 0 to
        // 360, so -90 becomes 270.
        double bearing = (Math.toDegrees(Math.atan2(sin, cos)) + 360) % 360;
        // The difference is taken without wrapping, so a move from 359.5 to 0.2 counts as 359.3
        // degrees and is reported.
        if (Double.isNaN(lastBearing) || Math.abs(bearing - lastBearing) >= 1) {
            lastBearing = bearing;
            changeEventListener.onBearingChanged(bearing);
        }
    }

    /**
     * Accuracy changes are ignored; readings are used whatever accuracy is reported.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
