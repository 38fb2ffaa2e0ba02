/*
 * Holds one choosable entry as four strings, Code, Name, Path and Type, each with a getter and
 * setter. The no-argument constructor leaves all four null.
 */
package com.dalrerio.ydxs.entity;

import java.io.Serializable;

public class UserFullChooseBean implements Serializable{
    private String Code;
    private String Name;
    private String Path;
    private String Type;
    
    public UserFullChooseBean(){}
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		Code = code;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getPath() {
		return Path;
	}
	public void setPath(String path) {
		Path = path;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
    
    
}
