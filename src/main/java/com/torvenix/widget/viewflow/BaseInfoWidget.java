/*
 * Shows a vertical list of eight labelled profile rows (nickname, birthday, age, constellation,
 * residence, height, weight, blood type), which the constructors build once, and fills their value
 * texts from a User or a birthday string. Each row's root view carries its InfoItem as its tag,
 * and setItemText reads it back by child index, so positions 0 to 7 are the shared key between
 * buildItems, setUserInfo and setBirthday. A click on a row sends that row and its index to
 * whatever listener is set when the click happens.
 */
package com.torvenix.widget.viewflow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.util.text.StringUtil;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.data.DataDictionary;
import com.torvenix.modelBean.Area;
import com.torvenix.modelBean.User;
import com.torvenix.util.DateUtil;

import java.util.List;

/**
 * 包含：昵称、生日、年龄、星座、居住地、身高、体重、血型八个InfoItem
 * 
 */

public class BaseInfoWidget extends LinearLayout{

	private Context context;
	private OnItemClickListener listener;

	public BaseInfoWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context must be stored before buildItems runs, because the rows are inflated with
		// it.
		this.context = context;
		buildItems();
	}
	
	public BaseInfoWidget(Context context) {
		super(context);
		this.context = context;
		buildItems();
	}
	
	/**
	 * 设置Item文本
	 * @param content
	 * @param index
	 */
	public void setItemText(String content,int index){
		try {
			// getChildAt returns null for an index outside the current children, so a bad index
			// ends in a NullPointerException that the catch below only logs; the tag is the
			// InfoItem attached in its constructor.
			InfoItem item = (InfoItem) getChildAt(index).getTag();
			item.setContent(content);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Fills the birthday row (1), then derives age (2) and constellation (3) from it; an empty
	 * string leaves all three untouched, and if DateUtil throws, the birthday stays set while the
	 * rows not yet written keep their old text.
	 */
	public void setBirthday(String birthday){
		if(!StringUtil.isEmpty(birthday)){
			setItemText(birthday,1);
			try {
				// 设置年龄
				setItemText(DateUtil.getAge(birthday),2);
				// 设置星座
				setItemText(DateUtil.getConstellation(birthday),3);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 用户资料设置监听器
	 */
	public void setOnItemClickListener(OnItemClickListener listener){
		this.listener = listener;
	}

	/**
	 * 构建Item
	 */
	private void buildItems() {
		this.setOrientation(LinearLayout.VERTICAL);
		String[] descArr = new String[] {
				"昵称", // NickName = 0;
				"生日", // Birthday = 1;
				"年龄", // Age = 2;
				"星座", // Constellation = 3;
				"居住地", // Area = 4;
				"身高", // Height = 5;
				"体重", // Weight = 6;
				"血型", // BloodType = 7;
				};
		for (int i = 0; i < descArr.length; i++) {
			InfoItem item = new InfoItem(context);
			View root = item.getView();
			item.setDesc(descArr[i]);
			// Rows 2 to 4 get a fixed text color and a transparent right-hand drawable in place of
			// what the item layout shows there.
			if(i == 2 || i == 3 || i == 4){// 2年龄  , 3星座 ,4居住地
				TextView contentView = item.getContentView();
				contentView.setTextColor(Color.parseColor("#BBBBBB"));
				Drawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
				contentView.setCompoundDrawablesWithIntrinsicBounds(null, null, colorDrawable, null);
			}
			// Only the last row hides its bottom divider; every other row sets it visible
			// explicitly.
			if(i == 7){// 血型 不需要分割线
				View line = root.findViewById(ViewIds.base_info_view_bottom_line);
				line.setVisibility(View.GONE);
			}else {
				View line = root.findViewById(ViewIds.base_info_view_bottom_line);
				line.setVisibility(VISIBLE);
			}
			// Inserting at i keeps the child index equal to the position in descArr, which
			// setItemText relies on.
			addView(root, i);// index是添加的位置
			final int position = i;
			root.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at click time, so one set after construction still
					// receives clicks.
					if(listener != null){
						listener.onItemClick(item,position);
					}
				}
			});
		}
	}

	public void setUserInfo(User user) {
		if(user != null) {
			// Every row starts with this placeholder and is replaced only when the user has a
			// usable value; a null user leaves the rows unchanged.
			String defText = context.getString(R.string.please_write);
			String[] itemTexts = new String[] {
					defText, // NickName = 0;
					defText, // Birthday = 1;
					defText, // Age = 2;
					defText, // Constellation = 3;
					defText, // Area = 4;
					defText, // Height = 5;
					defText, // Weight = 6;
					defText, // BloodType = 7;
					};
			
			DataDictionary dataDic = DataDictionary.getInstance(context);// 数据字典

			// 昵称 更改昵称
			if (!StringUtil.isEmpty(user.getNameState())) {// 正在审核中
				itemTexts[0] = user.getNameState()
						+ context.getString(R.string.str_under_review_ing);
			} else {
				if (!TextUtils.isEmpty(user.getNickName())) {
					itemTexts[0] = user.getNickName();
				}
			}

			// 生日 年龄  星座
			String dateText = user.getBirthday();
			if (StringUtil.isEmpty(dateText)) {// 生日为空
				// Without a birthday, age comes from getAge, where 0 keeps the placeholder and 25
				// becomes "25" plus the year suffix; constellation comes from a dictionary lookup
				// of the stored code.
				if (user.getAge() != 0) {
					itemTexts[2] = user.getAge()
							+ context.getString(R.string.str_annum);
				}
				List<String> constellations = dataDic.getConstellations();
				String constellation = dataDic.lookup(constellations, user.getConstellation());
				if (!StringUtil.isEmpty(constellation)) {// 星座不为空
					itemTexts[3] = DateUtil.getConstellation(constellation);
				} 
			}else{
				try {
					// The birthday slot is written first, so if getAge throws, the birthday still
					// shows while age and constellation keep the placeholder.
					itemTexts[1] = dateText;
					itemTexts[2] = DateUtil.getAge(dateText);
					itemTexts[3] = DateUtil.getConstellation(dateText);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// 居住地
			if (user.getArea() != null) {
				Area area = user.getArea();
				// Parts are joined with no separator in province, city, district order; if all
				// three are empty, the placeholder stays.
				String sareaText = "";
				if (!StringUtil.isEmpty(area.getProvinceName())) {
					sareaText = area.getProvinceName();
				}
				if (!StringUtil.isEmpty(area.getCityName())) {
					sareaText += area.getCityName();
				}
				if (!StringUtil.isEmpty(area.getAreaName())) {
					sareaText += area.getAreaName();
				}
				if (!StringUtil.isEmpty(sareaText)) {
					itemTexts[4] = sareaText;
				}
			}

			String height = user.getHeight();
			if (StringUtil.isEmpty(height)) {
				height = defText;
			} else {
				height += "cm";
			}
			// A height of "170" becomes "170cm"; a raw value of "0" is treated as unset and keeps
			// the placeholder.
			if (!"0".equals(user.getHeight()) && !StringUtil.isEmpty(height)) {
				itemTexts[5] = height;
			}
			
			String weight = user.getWeight();
			// Weight gets the localized unit suffix; a raw "0" keeps the placeholder.
			if (!StringUtil.isEmpty(weight)) {
				weight += context.getString(R.string.str_jin);
			} else {
				weight = defText;
			}
			if (!"0".equals(user.getWeight()) && !StringUtil.isEmpty(height)) {
				itemTexts[6] = weight;
			}

			// 设置血型
			String bloodType = dataDic.lookup(dataDic.getBloodTypes(),String.valueOf(user.getBloodType()));
			if (!StringUtil.isEmpty(bloodType)) {
				setItemText(bloodType,7);
				itemTexts[7] = bloodType;
			}
			
			// All eight rows are written in one pass, including those left at the placeholder.
			for(int m = 0; m < itemTexts.length; m++) {
				setItemText(itemTexts[m],m);
			}
		}
		
	}
	
	public interface OnItemClickListener{
		void onItemClick(InfoItem item, int position);
	}

	/**详细资料Item类*/
	public static class InfoItem{
		
		private View root;
		private TextView descView;
		private TextView contentView;
		
		public InfoItem(Context context) {
			root = View.inflate(context, R.layout.compelete_info_item, null);
			descView = (TextView) root.findViewById(ViewIds.info_desc);
			contentView = (TextView) root.findViewById(ViewIds.info_content);
			root.setTag(this);
		}
		
		public View getView(){
			return root;
		}
		/**
		 * 设置用户资料选项 的内容
		 * @param text
		 **/
		public void setContent(CharSequence text){
			contentView.setText(text);
		}
		/**
		 * 用户资料选项描述 如“生日”、“身高”、“体重”等
		 * @param text
		 */
		public void setDesc(CharSequence text){
			descView.setText(text);
		}
		
		public TextView getContentView() {
			return contentView;
		}
		
	}
	
}
