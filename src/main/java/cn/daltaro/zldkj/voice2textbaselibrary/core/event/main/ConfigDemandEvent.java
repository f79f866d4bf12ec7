package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * 更新配置文件
 */
public class ConfigDemandEvent {

}
