/*
 * Shows a camera preview on a SurfaceView. setCamera registers this view for surface callbacks and
 * stores the camera; the preview is then attached and started when the surface is created, and
 * restarted whenever the surface's format or size changes.
 */
package com.torvenix.widget.viewflow;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * 自定义相机预览类
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback{

	private SurfaceHolder holder;
	private Camera camera;
	
	public CameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 设置Camera
	 * @param camera
	 */
	public void setCamera(Camera camera){
		// Surface callbacks arrive only after this registration, so the preview cannot start until
		// setCamera is called.
		holder = getHolder(); // 得到SurfaceHolder
		holder.addCallback(this); // 添加Callback接口
		this.camera = camera;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if(camera == null){
			return;
		}
		try {
			// Uses the holder saved in setCamera rather than the callback's parameter.
			camera.setPreviewDisplay(this.holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		camera.startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if(holder.getSurface() == null){ // 检查Surface是否存在
			return;
		}
		
		if(camera != null){
			// The preview is stopped before the display is rebound and started again afterwards,
			// so a size or format change takes effect on the new surface.
			camera.stopPreview();
			try {
				camera.setPreviewDisplay(this.holder);
			} catch (IOException e) {
				e.printStackTrace();
			} 
			
			camera.startPreview();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
	}

}
