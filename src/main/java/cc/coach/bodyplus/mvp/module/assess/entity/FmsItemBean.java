/*
 * Describes one FMS test item: its name, index, video and cover image addresses, plus two text
 * lists, the instructions and the score levels. Serializable lets instances travel through Java
 * serialization.
 */
package cc.coach.bodyplus.mvp.module.assess.entity;

import java.io.Serializable;
import java.util.List;

public class FmsItemBean implements Serializable {

    /**
     * itemName : 深蹲
     * itemIndex : 1
     * itemDesc : ["受试者双脚与肩同宽，双手过肩，手握PVC管或弹力带的边缘，双肘伸直，可能的话尽量向上举，然后做出最大幅度的深蹲动作。","观察者应该将测试队里设置于受试者的后表面/背部。允许对观察者进行重新测试，以便确保正确的观察位。如果需要非常小幅度的调整，那么允许对受试者进行重新测试，但如果受试者再次在测试中失败，那么就不应当重复测试了","1. 躯干与地面尽可能地接近平行，膝盖与第2脚趾在同一方向上\n2. 脚后跟是否着地\n3. PVC管是否垂直于脚后跟","1. 身体某一个部分出现了明显的缺陷，比如躯干与地面不平行，股骨无法与地面平行，膝盖不可能与第2脚趾在同一个方向上","如果受试者发生了疼痛，要做好记录说明","3分=躯干与地面平行，股骨在髋部以下与地面平行；脚后跟着地；PVC管与脚综同一方向上\n2分=躯干与地面平行，股骨在髋部以下与地面平行；脚后跟不着地；PVC管与脚后跟在同一方向上\n1分=不完美的深蹲动作；脚后跟着地；PVC管经过脚背\n0分=受试者在疼痛下完成了这项测试"]
     * itemScore : ["3分=躯干与地面平行，股骨在髋部以下与地面平行；脚后跟着地；PVC管与脚综同一方向上","2分=躯干与地面平行，股骨在髋部以下与地面平行；脚后跟不着地；PVC管与脚后跟在同一方向上","1分=不完美的深蹲动作；脚后跟着地；PVC管经过脚背","0分=受试者在疼痛下完成了这项测试"]
     */

    public String itemName;
    /**
     * Kept as a String, as in the sample value 1; same name and type as
     * FmsItemResultBean.itemIndex.
     */
    public String itemIndex;
    public String videoUrl;
    public String coverUrl;
    public List<String> itemDesc;
    /**
     * In the sample each entry opens with its points, 3 down to 0, then the criterion text.
     */
    public List<String> itemScore;
}
